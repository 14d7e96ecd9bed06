/*
 * Fetches the next page of the folder list by reusing the POST body saved by the first-page
 * loader, and appends the results to sss.list. Status zt 1 and 2 both add items and append each
 * raw item to the $item cache; 2 also swaps in a fixed preview image for .pdf names. Status 3
 * means there are no more pages.
 */
package com.page.app;

import com.iapp.app.Aid_YuCodeX;

/**
 * 【逻辑】首页加载下一页
 * 功能：加载下一页数据并追加到列表底部。
 */
public class lzy1 {

    /**
     * 加载下一页的核心流程。
     */
    public void loadNextPage(Aid_YuCodeX x) {
        x.us( "(184,\"refreshing\",false)" );
        x.us( "(184,\"refreshing\",true)" );
        // sss.pg is raised before the task reads it, so the request asks for the following page.
        x.sjia( "(1,sss.pg)" );
        // sss.post still holds pg=1, so the page number is swapped in fresh on each call rather
        // than cumulatively: num is the text between pg= and ep=, e.g. 1&r, and with sss.pg at 2
        // it becomes 2&r, giving pg=2&rep=...
        x.t( "()\n{\nss(sss.pg+\"&r\",now)\nsj(sss.post,\"pg=\",\"ep=\",num)\nsr(sss.post,num,now,post)\nhs(sss.dataurl,post,\"utf-8\",null,true,sss.header,filejson)\njson(filejson,filejson)\njson(filejson,\"get\",\"zt\",zt)\nufnsui()\n{\nf(zt==1)\n{\njson(filejson, \"list\", \"text\", list)\njson(list, \"size\", size)\ns(size-1,rsize)\nw(size > 0)\n{\ns-(1, size)\ns(rsize-size,rs)\njson(list, \"data\", rs, item)\njson(item, \"get\", \"icon\", icon)\nsupper(icon,icon)\njson(item,\"get\",\"p_ico\",icozt)\nf(icozt==1)\n{\njson(item,\"get\",\"ico\",ico)\nss(\"https://static.woozooo.com/ico/\"+ico+\"?x-oss-process=image/auto-orient\\,1/resize\\,m_fill\\,w_100\\,h_100/format\\,png\",ico)\n}\nelse\n{\ns ico=\n}\njson(item,\"get\",\"id\",id)\njson(item,\"get\",\"name_all\",name_all)\njson(item,\"get\",\"size\",filesize)\njson(item,\"get\",\"time\",time)\njson(item,\"get\",\"duan\",duan)\nss(\"https://lanzouw.com/tp/\"+id,id)\nfr(\"$item\",nrr)\nss(nrr+\",\"+item,nr)\nfw(\"$item\",nr)\nula(sss.list,137=name_all,139=filesize,141=time,14=id,135=icon,142=ico,-1=ico)\n}\nufnsui()\n{\nula(sss.list)\nus(184,\"refreshing\",false)\n}\n}\nelse\nf(zt==2)\n{\njson(filejson, \"list\", \"text\", list)\njson(list, \"size\", size)\ns(size-1,rsize)\nw(size > 0)\n{\ns-(1, size)\ns(rsize-size,rs)\njson(list, \"data\", rs, item)\njson(item, \"get\", \"icon\", icon)\nsupper(icon,icon)\njson(item,\"get\",\"p_ico\",icozt)\nf(icozt==2)\n{\njson(item,\"get\",\"ico\",ico)\nss(\"https://static.woozooo.com/ico/\"+ico+\"?x-oss-process=image/auto-orient\\,1/resize\\,m_fill\\,w_100\\,h_100/format\\,png\",ico)\n}\nelse\n{\ns ico=\n}\njson(item,\"get\",\"id\",id)\njson(item,\"get\",\"name_all\",name_all)\njson(item,\"get\",\"size\",filesize)\njson(item,\"get\",\"time\",time)\njson(item,\"get\",\"duan\",duan)\nss(\"https://lanzouw.com/tp/\"+id,id)\nfr(\"$item\",nrr)\nss(nrr+\",\"+item,nr)\nfw(\"$item\",nr)\nslg(name_all,lg)\ns(lg-4,c)\nssg(name_all,c,lg,pdf)\nf(pdf==\".pdf\")\n{\nsyso(1)\nula(sss.list,137=name_all,139=filesize,141=time,14=id,154=icon,135=icon,142=\"http://shp.qpic.cn/collector/3776514523/007f158a-a654-485c-b2f3-06c8b1f4320d/0.jpeg\",-1=ico)\n}\nelse\n{\nula(sss.list,137=name_all,139=filesize,141=time,14=id,154=icon,135=icon,142=ico,-1=ico)\n}\n}\nufnsui()\n{\nula(sss.list)\nus(184,\"refreshing\",false)\nsss no\n}\n}\nelse f(zt==3)\n{\ntw(\"翻到底啦（ '▿ ' ）\",0)\nus(184,\"refreshing\",false)\nsss no=\"操你妈的，没有了就是没有了\"\n}\n}\n}" );
    }
}
