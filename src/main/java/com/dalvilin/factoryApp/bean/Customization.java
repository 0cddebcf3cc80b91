/*
 * Describes one customization request as String properties behind plain accessors, covering
 * publisher contact details, description, image reference, dates, value, period, state, type,
 * comment and remark. Setters overwrite without checks and getters return the stored reference, so
 * unset properties read as null. The class has the same shape as the crowdfunding, R&D and OEM
 * records but shares no type with them, so code that handles all of them has to treat each class
 * separately. Serializable allows instances to be written out as Java serialized data.
 */
package com.dalvilin.factoryApp.bean;

import java.io.Serializable;

/*
* 	定制化表
*/
public class Customization implements Serializable {
    /*定制序号*/
    private String CustomizationID;
    /**
     * No uniqueness or format is enforced on the ID. Equality is Object's default because equals
     * is not overridden.
     */
    public String getCustomizationID() {
        return CustomizationID;
    }
    public void setCustomizationID(String customizationID) {
        CustomizationID = customizationID;
    }
    /*定制名称*/
    private String CustomizationName;
    public String getCustomizationName() {
        return CustomizationName;
    }
    public void setCustomizationName(String customizationName) {
        CustomizationName = customizationName;
    }
    /*定制发布方类型*/
    private String CustomizationPromulgatorType;
    public String getCustomizationPromulgatorType() {
        return CustomizationPromulgatorType;
    }
    public void setCustomizationPromulgatorType(String customizationPromulgatorType) {
        CustomizationPromulgatorType = customizationPromulgatorType;
    }
    /*定制发布人*/
    private String CustomizationReleaseMan;
    public String getCustomizationReleaseMan() {
        return CustomizationReleaseMan;
    }
    public void setCustomizationReleaseMan(String customizationReleaseMan) {
        CustomizationReleaseMan = customizationReleaseMan;
    }
    /*发布人联系电话*/
    private String CustomizationReleaseManPhone;
    /**
     * Phone and email are stored exactly as given with no format check, so any validation of
     * contact data has to happen before the setter is called.
     */
    public String getCustomizationReleaseManPhone() {
        return CustomizationReleaseManPhone;
    }
    public void setCustomizationReleaseManPhone(String customizationReleaseManPhone) {
        CustomizationReleaseManPhone = customizationReleaseManPhone;
    }
    /*发布人邮箱*/
    private String CustomizationReleaseManEmail;
    public String getCustomizationReleaseManEmail() {
        return CustomizationReleaseManEmail;
    }
    public void setCustomizationReleaseManEmail(String customizationReleaseManEmail) {
        CustomizationReleaseManEmail = customizationReleaseManEmail;
    }
    /*定制需求详细描述*/
    private String CustomizationDetail;
    public String getCustomizationDetail() {
        return CustomizationDetail;
    }
    public void setCustomizationDetail(String customizationDetail) {
        CustomizationDetail = customizationDetail;
    }
    /*定制产品展示图*/
    private String CustomizationImage;
    public String getCustomizationImage() {
        return CustomizationImage;
    }
    public void setCustomizationImage(String customizationImage) {
        CustomizationImage = customizationImage;
    }
    /*定制更新时间*/
    private String CustomizationUpdateDate;
    /**
     * This getter returns the update time, while the creation time is held separately in
     * CustomizationDate; both are untyped strings with no ordering kept between them.
     */
    public String getCustomizationUpdateDate() {
        return CustomizationUpdateDate;
    }
    public void setCustomizationUpdateDate(String customizationUpdateDate) {
        CustomizationUpdateDate = customizationUpdateDate;
    }
    /*定制创建时间*/
    private String CustomizationDate;
    public String getCustomizationDate() {
        return CustomizationDate;
    }
    public void setCustomizationDate(String customizationDate) {
        CustomizationDate = customizationDate;
    }
    /*定制价值*/
    private String CustomizationValue;
    /**
     * The value is text, so a number stored as "1,000" and one stored as "1000" stay different
     * until a reader parses them.
     */
    public String getCustomizationValue() {
        return CustomizationValue;
    }
    public void setCustomizationValue(String customizationValue) {
        CustomizationValue = customizationValue;
    }
    /*定制周期*/
    private String CistomizationPeriod;
    /**
     * The period property is spelled CistomizationPeriod in its field and in both accessors, so
     * bean mappers and callers must use exactly that name; renaming only one of them splits the
     * property.
     */
    public String getCistomizationPeriod() {
        return CistomizationPeriod;
    }
    public void setCistomizationPeriod(String cistomizationPeriod) {
        CistomizationPeriod = cistomizationPeriod;
    }
    /*定制状态*/
    private String CustomizationState;
    /**
     * State and type accept any string; no set of allowed values is defined here.
     */
    public String getCustomizationState() {
        return CustomizationState;
    }
    public void setCustomizationState(String customizationState) {
        CustomizationState = customizationState;
    }
    /*定制类型*/
    private String CustomizationType;
    public String getCustomizationType() {
        return CustomizationType;
    }
    public void setCustomizationType(String customizationType) {
        CustomizationType = customizationType;
    }
    /*评论*/
    private String CustomizationComment;
    public String getCustomizationComment() {
        return CustomizationComment;
    }
    public void setCustomizationComment(String customizationComment) {
        CustomizationComment = customizationComment;
    }
    /*备注*/
    private String Remark;
    public String getRemark() {
        return Remark;
    }
    public void setRemark(String remark) {
        Remark = remark;
    }
}
