/*
 * Holds one comment record as four text properties behind getter and setter pairs with no logic
 * between them. It implements Serializable, so instances can be written and read as Java
 * serialized objects.
 */
package com.dalvilin.factoryApp.bean;

import java.io.Serializable;

/*
* 	评论表
*/
public class Comment implements Serializable {
    /*评论序号*/
    private String CommentID;
    public String getCommentID() {
        return CommentID;
    }
    public void setCommentID(String commentID) {
        CommentID = commentID;
    }
    /*评论用户*/
    private String CommentUser;
    public String getCommentUser() {
        return CommentUser;
    }
    public void setCommentUser(String commentUser) {
        CommentUser = commentUser;
    }
    /*评论时间*/
    private String CommentDate;
    /**
     * The date is plain text, so its format and sort order are whatever the caller supplied;
     * nothing here parses or checks it.
     */
    public String getCommentDate() {
        return CommentDate;
    }
    public void setCommentDate(String commentDate) {
        CommentDate = commentDate;
    }
    /*评论内容*/
    private String CommentText;
    public String getCommentText() {
        return CommentText;
    }
    public void setCommentText(String commentText) {
        CommentText = commentText;
    }
}
