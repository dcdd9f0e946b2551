// Stand-in for the app maker's backend client (not served): an app market; img is a drawable id as a String.
package com.zsxf.framework.bean;

public class AppMarketBaseBean {
    private String name;
    private String img;
    private String pkgName;
    private String pkgName2;

    public AppMarketBaseBean(String name, String img, String pkgName, String pkgName2) {
        this.name = name;
        this.img = img;
        this.pkgName = pkgName;
        this.pkgName2 = pkgName2;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getPkgName2() {
        return pkgName2;
    }
}
