/*
 * Stores one OEM production record as String properties behind direct getters and setters, with no
 * validation, defaults or derived values. Dates, value, state and type are all text, so parsing
 * and any consistency between fields are left to the code that reads them.
 */
package com.dalvilin.factoryApp.bean;

import java.io.Serializable;

/*
* 	OEM生产表
*/
public class Oem implements Serializable {
    /*OEM序号*/
    private String OemID;
    /**
     * The ID may be null or repeated across instances. Because equals is not overridden, instances
     * are told apart only by identity.
     */
    public String getOemID() {
        return OemID;
    }
    public void setOemID(String oemID) {
        OemID = oemID;
    }
    /*OEM名称*/
    private String OemName;
    public String getOemName() {
        return OemName;
    }
    public void setOemName(String oemName) {
        OemName = oemName;
    }
    /*OEM发布方类型*/
    private String OemPromulgatorType;
    public String getOemPromulgatorType() {
        return OemPromulgatorType;
    }
    public void setOemPromulgatorType(String oemPromulgatorType) {
        OemPromulgatorType = oemPromulgatorType;
    }
    /*OEM发布人*/
    private String OemReleaseMan;
    public String getOemReleaseMan() {
        return OemReleaseMan;
    }
    public void setOemReleaseMan(String oemReleaseMan) {
        OemReleaseMan = oemReleaseMan;
    }
    /*联系电话*/
    private String OemReleaseManPhone;
    /**
     * Contact phone and email are kept exactly as given, with no format checks.
     */
    public String getOemReleaseManPhone() {
        return OemReleaseManPhone;
    }
    public void setOemReleaseManPhone(String oemReleaseManPhone) {
        OemReleaseManPhone = oemReleaseManPhone;
    }
    /*发布人邮箱*/
    private String OemReleaseManEmail;
    public String getOemReleaseManEmail() {
        return OemReleaseManEmail;
    }
    public void setOemReleaseManEmail(String oemReleaseManEmail) {
        OemReleaseManEmail = oemReleaseManEmail;
    }
    /*OEM需求详细描述*/
    private String OemDetail;
    public String getOemDetail() {
        return OemDetail;
    }
    public void setOemDetail(String oemDetail) {
        OemDetail = oemDetail;
    }
    /*OEM产品展示图*/
    private String OemImage;
    public String getOemImage() {
        return OemImage;
    }
    public void setOemImage(String oemImage) {
        OemImage = oemImage;
    }
    /*OEM更新时间*/
    private String OemUpdateDate;
    /**
     * Update and creation times are independent strings; nothing keeps the update time after the
     * creation time.
     */
    public String getOemUpdateDate() {
        return OemUpdateDate;
    }
    public void setOemUpdateDate(String oemUpdateDate) {
        OemUpdateDate = oemUpdateDate;
    }
    /*OEM创建时间*/
    private String OemDate;
    public String getOemDate() {
        return OemDate;
    }
    public void setOemDate(String oemDate) {
        OemDate = oemDate;
    }
    /*OEM价值*/
    private String OemValue;
    /**
     * The value is text with no unit, so totals need parsing first.
     */
    public String getOemValue() {
        return OemValue;
    }
    public void setOemValue(String oemValue) {
        OemValue = oemValue;
    }
    /*OEM状态*/
    private String OemState;
    /**
     * State and type take any string; there is no fixed set of values here.
     */
    public String getOemState() {
        return OemState;
    }
    public void setOemState(String oemState) {
        OemState = oemState;
    }
    /*OEM类型*/
    private String OemType;
    public String getOemType() {
        return OemType;
    }
    public void setOemType(String oemType) {
        OemType = oemType;
    }
    /*OEM应用情况*/
    private String OemUserd;
    /**
     * The applied-use property's bean name comes from getOemUserd, so a mapper binding it needs
     * that exact spelling.
     */
    public String getOemUserd() {
        return OemUserd;
    }
    public void setOemUserd(String oemUserd) {
        OemUserd = oemUserd;
    }
    /*评论*/
    private String OemComment;
    /**
     * Only one comment string is held per record.
     */
    public String getOemComment() {
        return OemComment;
    }
    public void setOemComment(String oemComment) {
        OemComment = oemComment;
    }
    /*备注*/
    private String Remark;
    /**
     * Remark stays null until it is set.
     */
    public String getRemark() {
        return Remark;
    }
    public void setRemark(String remark) {
        Remark = remark;
    }
}
