/*
 * Fetches remote text and decrypts it with decryRC4 from a class loaded out of classes2.dex,
 * either to fill the notice list or to store in sss.str. It also resolves a share page into a
 * direct download link.
 */
package com.page.app;

import com.iapp.app.Aid_YuCodeX;

public class moon {
    /**
     * 获取并解密公告内容，拆分后填充公告列表。
     */
    public void loadNotices(Aid_YuCodeX x) {
        // The decrypted text is split on ——, after <br> has become newlines; within each piece,
        // every field sits between a pair of the same marker, such as AAA title AAA.
        x.t( "()\n{\ncall(ym,\"mjava\",\"http.post\",sss.upl1,\"\")\nsj(ym,\"html_content\\\":\\\"【\",\"】\",str)\nloadjar(\"classes2.dex\",包)\ncls(包,\"com.i09b3792e5d5aa4d5.RC4Utils\",类)\njavax(m,null,类,\"decryRC4\",\"String\",str,\"String\",\"RC4_KEY_PLACEHOLDER\",\"String\",\"UTF-8\")\nsj(m,\"【\",\"】\",b)\nsr(b,\"<br>\",\"\\n\",b)\nsl(b,\"——\",c)\nfor(rem;c)\n{\nsyso(rem)\nsj(rem,\"AAA\",\"AAA\",title)\nsj(rem,\"BBB\",\"BBB\",content)\nsj(rem,\"CCC\",\"CCC\",url)\nsj(rem,\"DDD\",\"DDD\",image)\nula(a, 276=title,381=content,379=image,382=url)\n}\nufnsui()\n{\nuls(notice.6,a,\"b.iyu\", \"-1\", \"-2\")\n}\n}" );
    }

    /**
     * 解析蓝奏云分享页得到下载地址并打开，失败时改用 /tp/ 页面重试。
     */
    public void resolveDownloadUrl(Aid_YuCodeX x, Object url) {
        // q and qq are the URL path and query scraped from the page; a missing query triggers one
        // retry on the /tp/ page, and the link opened is https: + q + ? + qq.
        x.t( "()\n{\nhs(url,null,\"utf-8\",null,true,\"User-Agent=Mozilla/5.0 (iPad; U; CPU OS 6_0 like Mac OS X; zh-CN; iPad2)||accept=*/*||accept-language=zh-CN\",a)\nsj(a,\"= 'https:\",\"';\",q)\nsj(a,\"= '?\",\"';\",qq)\nf(qq==null)\n{\nsr(url,\"com/\",\"com/tp/\",url)\nhs(url,null,\"utf-8\",null,true,\"User-Agent=Mozilla/5.0 (iPad; U; CPU OS 6_0 like Mac OS X; zh-CN; iPad2)||accept=*/*||accept-language=zh-CN\",a)\nsj(a,\"= 'https:\",\"';\",q)\nsj(a,\"= '?\",\"';\",qq)\nufnsui()\n{\nf(qq==null)\n{\ntw(\"获取失败\")\n}\nelse\n{\nss(\"https:\"+q+\"?\"+qq,url)\nhws(url)\n}\n}\n}\nelse\n{\nss(\"https:\"+q+\"?\"+qq,url)\nhws(url)\n}\n}" );
    }

    /**
     * 获取内容并用 RC4 解密，结果存入 sss.str。
     */
    public void decryptContent(Aid_YuCodeX x, Object str) {
        x.t( "()\n{\ncall(ym,\"mjava\",\"http.post\",str,\"\")\nsj(ym,\"html_content\\\":\\\"【\",\"】\",str)\nsyso(str)\nloadjar(\"classes2.dex\",包)\ncls(包,\"com.i09b3792e5d5aa4d5.RC4Utils\",类)\njavax(str,null,类,\"decryRC4\",\"String\",str,\"String\",\"RC4_KEY_PLACEHOLDER\",\"String\",\"UTF-8\")\nsss str=str\nsxb(str)\n}" );
    }
}
