package com.zaltevio.drink.bean;

/**
 * One cell of the bomb grid: its image, whether it is opened (clickType 1) and whether it hides a
 * bomb (flag 1).
 */
public class ZhaDanBean {
    private int pic;
    private int clickType;
    private int flag;

    public int getPic() {
        return pic;
    }

    public void setPic(int pic) {
        this.pic = pic;
    }

    public int getClickType() {
        return clickType;
    }

    public void setClickType(int clickType) {
        this.clickType = clickType;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
