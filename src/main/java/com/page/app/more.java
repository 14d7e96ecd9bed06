/*
 * Loads the next page of the folder list like the home loader, but on view first.248: it raises
 * sss.pg, rewrites the page number in the saved sss.post, and appends the items. On zt 1 it keeps
 * the first-page handling, stripping .apk from names, appending to the cache unless sss.stss is
 * true, and using a fixed image for .pdf names. On zt 2 it shows an end-of-list toast.
 */
package com.page.app;

import com.iapp.app.Aid_YuCodeX;

/**
 * 【逻辑】更多页面数据加载
 * 功能：请求下一页数据并更新列表。
 */
public class more {

    /**
     * 加载更多页面数据的核心流程。
     */
    public void loadMorePage(Aid_YuCodeX x) {
        x.us( "(first.248,\"refreshing\",true)" );
        x.us( "(first.248,\"refreshing\",false)" );
        x.sjia( "(1,sss.pg)" );
        // pdf holds the last four characters of name_all: for a 9-character name, c is 5 and ssg
        // takes characters 5 through 9.
        x.t( "()\n{\nss(sss.pg+\"&r\",now)\nsj(sss.post,\"pg=\",\"ep=\",num)\nsr(sss.post,num,now,post)\nhs(sss.dataurl,post,\"utf-8\",null,true,sss.header,filejson)\njson(filejson,filejson)\njson(filejson,\"get\",\"zt\",zt)\nufnsui()\n{\nf(zt==1)\n{\njson(filejson, \"list\", \"text\", list)\njson(list, \"size\", size)\ns(size-1,rsize)\nw(size > 0)\n{\ns-(1, size)\ns(rsize-size,rs)\nfr(\"$item\",fritem)\njson(list, \"data\", rs, item)\njson(item, \"get\", \"icon\", icon)\nsupper(icon,icon)\njson(item,\"get\",\"p_ico\",icozt)\nf(icozt==1)\n{\njson(item,\"get\",\"ico\",ico)\nss(\"https://image.woozooo.com/image/ico/\"+ico+\"?x-oss-process=image/auto-orient\\,1/resize\\,m_fill\\,w_100\\,h_100/format\\,png\",ico)\n}\nelse\n{\ns ico=\n}\njson(item,\"get\",\"id\",id)\njson(item,\"get\",\"name_all\",name_all)\nsr(name_all,\".apk\",\" \",name_all)\njson(item,\"get\",\"size\",filesize)\njson(item,\"get\",\"time\",time)\njson(item,\"get\",\"duan\",duan)\nss(\"https://lanzouw.com/\"+id,id)\nss(\"appicon/\"+name_all+\"-\"+duan,filename)\nf(sss.stss!=true)\n{\nfr(\"$item\",nrr)\nss(nrr+\",\"+item,nr)\nfw(\"$item\",nr)\n}\nslg(name_all,lg)\ns(lg-4,c)\nssg(name_all,c,lg,pdf)\nf(pdf==\".pdf\")\n{\nula(sss.list,137=name_all,139=filesize,141=time,14=id,154=icon,135=icon,142=\"http://shp.qpic.cn/collector/3776514523/007f158a-a654-485c-b2f3-06c8b1f4320d/0.jpeg\",-1=ico)\n}\nelse\n{\nula(sss.list,137=name_all,139=filesize,141=time,14=id,154=icon,135=icon,142=ico,-1=ico)\n}\n}\nufnsui()\n{\nula(sss.list)\nus(first.418,\"refreshing\",false)\nsss no\n}\n}\nelse f(zt==2)\n{\ntw(\"翻到底啦（ '▿ ' ）\",0)\nus(first.184,\"refreshing\",false)\nsss no=\"没了\"\n}\n}\n}" );
    }
}
