/*
 * Holds one logged-in account as a row of the dmx_account table through LiteOrm annotations.
 * RegisterActivity builds it by parsing the server's data object with fastjson, which fills the
 * private fields through the public setters, and then saves it through DataBaseHelper.
 */
package com.drasaria.sealpavilion.mvvm.account.model;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

//登录账户信息
@Table("dmx_account")
public class DmxAccount {

    /**
     * The ORM does not generate this key, so the stored id is whatever was set, here the id from
     * the server reply, and two saves with the same id share one key.
     */
    @PrimaryKey(AssignType.BY_MYSELF)  //由用户指定主键数据，需要设置setId（）
    private int id;
    private String token;
    private String userName;  //用户名
    private String nickName;  //用户昵称
    private String headImg;  //头像路径
    private String bindData;
    private String regWay;  //注册方式
    private int nameStatus;
    /**
     * Starts at 0, so it stays 0 when the parsed JSON has no downNum value.
     */
    private int downNum = 0;
    private String vipDate;
    private int vipStatus;  //会员状态
    private String regDate;  //注册时间

    /**
     * Setters like this one are how fastjson fills the private fields when the server reply is
     * parsed into this class.
     */
    public void setBindData(String bindData) {
        this.bindData = bindData;
    }

    public void setDownNum(int downNum) {
        this.downNum = downNum;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNameStatus(int nameStatus) {
        this.nameStatus = nameStatus;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public void setRegWay(String regWay) {
        this.regWay = regWay;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVipDate(String vipDate) {
        this.vipDate = vipDate;
    }

    public void setVipStatus(int vipStatus) {
        this.vipStatus = vipStatus;
    }

    @Override
    public String toString() {
        // Reads every field through its getter, so changing a getter also changes this output.
        return "DmxAccount(id=" + this.getId() + ", token=" + this.getToken() + ", userName=" + this.getUserName() + ", nickName=" + this.getNickName() + ", headImg=" + this.getHeadImg() + ", bindData=" + this.getBindData() + ", regWay=" + this.getRegWay() + ", nameStatus=" + this.getNameStatus() + ", downNum=" + this.getDownNum() + ", vipDate=" + this.getVipDate() + ", vipStatus=" + this.getVipStatus() + ", regDate=" + this.getRegDate() + ")";
    }

    public int getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getUserName() {
        return userName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getBindData() {
        return bindData;
    }

    public String getRegWay() {
        return regWay;
    }

    public int getNameStatus() {
        return nameStatus;
    }

    public int getDownNum() {
        return downNum;
    }

    public String getVipDate() {
        return vipDate;
    }

    public int getVipStatus() {
        return vipStatus;
    }

    public String getRegDate() {
        return regDate;
    }
}
