/*
 * Loads the first page of the shared-folder file list and rebuilds the home list from it, and
 * separately rebuilds a list from the locally cached item JSON. loadFileList scrapes the folder
 * page named by sss.软件 for the request parameters, posts them to sss.dataurl, and appends each
 * returned item to sss.list. Unless sss.stss is true, it also appends each item to the $item cache
 * file. It stores the built POST body in sss.post and resets sss.pg, which the next-page loaders
 * rely on, so it has to run before them.
 */
package com.page.app;

import com.iapp.app.Aid_YuCodeX;

/**
 * 【逻辑】首页获取软件列表
 * 功能：请求蓝奏云文件列表API，解析JSON数据，并更新页面列表显示，处理分页和下拉刷新。
 */
public class lzy {

    /**
     * 加载文件列表核心函数。
     */
    public void loadFileList(Aid_YuCodeX x) {
        // Request header string shared by every later request in the page loaders; its entries are
        // separated by ||.
        x.dims( "    header=\"User-Agent=Mozilla/5.0 (iPad; U; CPU OS 6_0 like Mac OS X; zh-CN; iPad2)||accept=*/*||accept-language=zh-CN\"", 2 );
        // The task below reads items front to back: with size 3, rsize is 2, and rs = rsize - size
        // gives 0, 1, 2 as size counts down.
        x.dims( "    dataurl=\"https://lanzouw.com/filemoreajax.php\"", 2 );
        // end and endr are the right-hand delimiters for sj scraping: unquoted values end at a
        // comma, quoted ones at a quote followed by a comma. The t and k parameters are first read
        // as variable names, then tf/kf search for that name followed by =' to pull out the
        // literal value.
        x.dims( "    end=\",\"", 2 );
        x.dims( "    endr=\"\',\"", 2 );

        // 页码置为0（刷新时也从第一页重新开始），随后开始加载数据
        x.dims( "    pg=0", 2 );

        // 设置下拉刷新动画
        x.us( "(first.418,\"refreshing\",true)" );

        // 执行核心加载任务
        x.t( "()\n{\nula(sss.list,null)\nhs(sss.软件,null,\"utf-8\",null,true,sss.header,all)\nsr(all,\" \",\"\",all)\nsr(all,\"\t\",\"\",data)\nsj(data,\"t':\",sss.end,tr)\nsj(data,\"k':\",sss.end,kr)\nss(tr+\"='\",tf)\nss(kr+\"='\",kf)\nsj(data,tf,\"'\",t)\nsj(data,kf,\"'\",k)\nsj(data,\"lx':\",sss.end,lx)\nsj(data,\"fid':\",sss.end,fid)\nsj(data,\"uid':'\",sss.endr,uid)\nsj(data,\"rep':'\",sss.endr,rep)\nsj(data,\"up':\",sss.end,up)\nss(\"lx=\"+lx+\"&fid=\"+fid+\"&uid=\"+uid+\"&pg=1&rep=\"+rep+\"&t=\"+t+\"&k=\"+k+\"&up=\"+up,post)\nsss post=post\nhs(sss.dataurl,post,\"utf-8\",null,true,sss.header,filejson)\nsss nrr=filejson\njson(filejson,filejson)\njson(filejson,\"get\",\"zt\",zt)\nf(zt==1)\n{\njson(filejson, \"list\", \"text\", list)\njson(list, \"size\", size)\ns(size-1,rsize)\nw(size > 0)\n{\ns-(1, size)\ns(rsize-size,rs)\nfr(\"$item\",fritem)\njson(list, \"data\", rs, item)\njson(item, \"get\", \"icon\", icon)\nsupper(icon,icon)\njson(item,\"get\",\"p_ico\",icozt)\nf(icozt==1)\n{\njson(item,\"get\",\"ico\",ico)\nss(\"https://image.woozooo.com/image/ico/\"+ico+\"?x-oss-process=image/auto-orient\\,1/resize\\,m_fill\\,w_100\\,h_100/format\\,png\",ico)\n}\nelse\n{\ns ico=\n}\njson(item,\"get\",\"id\",id)\njson(item,\"get\",\"name_all\",name_all)\nsr(name_all,\".apk\",\" \",name_all)\njson(item,\"get\",\"size\",filesize)\njson(item,\"get\",\"time\",time)\njson(item,\"get\",\"duan\",duan)\nss(\"https://lanzouw.com/\"+id,id)\nss(\"appicon/\"+name_all+\"-\"+duan,filename)\nf(sss.stss!=true)\n{\nfr(\"$item\",nrr)\nss(nrr+\",\"+item,nr)\nfw(\"$item\",nr)\n}\nslg(name_all,lg)\ns(lg-4,c)\nssg(name_all,c,lg,pdf)\nf(pdf==\".pdf\")\n{\nula(sss.list,137=name_all,139=filesize,141=time,14=id,154=icon,135=icon,142=\"http://shp.qpic.cn/collector/3776514523/007f158a-a654-485c-b2f3-06c8b1f4320d/0.jpeg\",-1=ico)\n}\nelse\n{\nula(sss.list,137=name_all,139=filesize,141=time,14=id,154=icon,135=icon,142=ico,-1=ico)\n}\n}\nufnsui()\n{\nus(first.418,\"refreshing\",false)\ns+(1,sss.pg)\nuls(first.446,sss.list,\"list.iyu\",-1,-2)\ndha(ss6,false,true)\ndh(ss6,\"duration\",800)\nus(发现.249,\"dh\",ss6)\n}\n}\nelse\n{\nufnsui()\n{\nsss no=\"操\"\nus(first.418,\"refreshing\",false)\n}\n}\n}" );
    }

    /**
     * 从缓存解析并更新文件列表页。
     */
    public void parseFileList(Aid_YuCodeX x) {
        // Rebuilds the list from the $item cache, whose entries are comma-joined item objects; it
        // wraps them as {"text":[...]} and turns a leading "[null,{" into "[{". Each item also
        // gets a text file under appicon/ holding its name, size, time, share link and icon, with
        // / in name_all and duan replaced by _ so the path stays a single file name. Only items
        // passing the ssonr check join the list.
        x.t( "()\n{\nfr(\"$item\",nr)\nss(\"{\\\"text\\\":[\"+nr+\"]}\",nrr)\nsr(nrr,\"[null,{\",\"[{\",nrr)\njson(nrr,filejson)\nsyso(filejson)\njson(filejson, \"list\", \"text\", list)\njson(list, \"size\", size)\ns(size-1,rsize)\nw(size > 0)\n{\ns-(1, size)\ns(rsize-size,rs)\njson(list, \"data\", rs, item)\njson(item, \"get\", \"icon\", icon)\nsupper(icon,icon)\njson(item,\"get\",\"p_ico\",icozt)\nf(icozt==1)\n{\njson(item,\"get\",\"ico\",ico)\nss(\"https://image.woozooo.com/image/ico/\"+ico+\"?x-oss-process=image/auto-orient\\,1/resize\\,m_fill\\,w_100\\,h_100/format\\,png\",ico)\n}\nelse\n{\ns ico=\n}\njson(item,\"get\",\"id\",id)\njson(item,\"get\",\"name_all\",name_all)\nsr(name_all,\".apk\",\" \",name_all)\njson(item,\"get\",\"size\",filesize)\njson(item,\"get\",\"time\",time)\njson(item,\"get\",\"duan\",duan)\nss(\"https://lanzouw.com/\"+id,id)\nsyso(id)\nsr(name_all,\"/\",\"_\",fname)\nsr(duan,\"/\",\"_\",fduan)\nss(\"appicon/\"+fname+\"-\"+fduan,filename)\nss(name_all+\"\\n\"+filesize+\"\\n\"+time+\"\\n\"+id+\"\\n\"+icon,nr)\nfw(filename,nr)\nf(name_all?ssonr)\n{\nslg(name_all,lg)\ns(lg-4,c)\nssg(name_all,c,lg,pdf)\nf(pdf==\".pdf\")\n{\nsyso(1)\nula(sss.list,137=name_all,139=filesize,141=time,14=id,154=icon,135=icon,142=\"http://shp.qpic.cn/collector/3776514523/007f158a-a654-485c-b2f3-06c8b1f4320d/0.jpeg\",-1=ico)\n}\nelse\n{\nula(sss.list,137=name_all,139=filesize,141=time,14=id,154=icon,135=icon,142=ico,-1=ico)\n}\n}\n}\nufnsui()\n{\nus(first.5,\"refreshing\",false)\nuls(first.6,sss.list,\"list.iyu\",-1,-2)\n}\n}" );
    }
}
