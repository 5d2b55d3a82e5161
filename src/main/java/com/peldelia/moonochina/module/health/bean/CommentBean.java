/*
 * Carries one comment's author, reply target, text, counters and like state, and can be passed
 * between screens as a Parcelable. Besides the server fields it holds isOpen, a display flag that
 * the list adapter toggles to fold or unfold long text. writeToParcel and the Parcel constructor
 * handle the same fields in the same order, and the two must be changed together.
 */
package com.peldelia.moonochina.module.health.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CommentBean implements Parcelable {

    public String createTime;
    public String updateTime;
    public int id;
    public int articleId;
    //回复总数  为0时不显示
    public int replyCount;
    //回复人头像
    public String avatar;
    //回复人ID  当前用户的ID时  提示可删除 否则 提示可举报
    public String userId;
    //回复人昵称
    public String nickname;
    // 回复目标头像
    public String replyAvatar;
    // 回复目标id
    public String replyUserId;
    //回复目标昵称
    public String replyNickname;
    /**
     * No meaning is attached to this field in this class; it is parceled like the rest.
     */
    public int pid;
    public int articleType;
    //内容描述
    public String content;
    public int type;
    public int status;
    //点赞总数
    public int likeCount;
    //当前是否已点赞 1:已点赞
    public int likeStatus;

    /**
     * Not one of the server fields above; the adapter flips it to remember whether long text is
     * unfolded, and it is parceled, so the state travels with the bean.
     */
    public boolean isOpen;

    public int getArticleId() {
        return articleId;
    }

    public int getArticleType() {
        return articleType;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public int getLikeCount() {
        return likeCount;
    }

    /**
     * Compared against 1 by the adapter; every other value is treated as not liked.
     */
    public int getLikeStatus() {
        return likeStatus;
    }

    public String getNickname() {
        return nickname;
    }

    public int getPid() {
        return pid;
    }

    public String getReplyAvatar() {
        return replyAvatar;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public String getReplyNickname() {
        return replyNickname;
    }

    public String getReplyUserId() {
        return replyUserId;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public void setArticleType(int articleType) {
        this.articleType = articleType;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setLikeStatus(int likeStatus) {
        this.likeStatus = likeStatus;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setReplyAvatar(String replyAvatar) {
        this.replyAvatar = replyAvatar;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public void setReplyNickname(String replyNickname) {
        this.replyNickname = replyNickname;
    }

    public void setReplyUserId(String replyUserId) {
        this.replyUserId = replyUserId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field, isOpen included, in an order that does not follow the declaration order.
     * The constructor below reads them back in this exact sequence, and any change to one list
     * must be mirrored in the other, or values would land in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.articleId);
        dest.writeInt(this.articleType);
        dest.writeString(this.avatar);
        dest.writeString(this.content);
        dest.writeString(this.createTime);
        dest.writeInt(this.id);
        dest.writeInt(this.likeCount);
        dest.writeInt(this.likeStatus);
        dest.writeString(this.nickname);
        dest.writeInt(this.pid);
        dest.writeString(this.replyAvatar);
        dest.writeInt(this.replyCount);
        dest.writeString(this.replyNickname);
        dest.writeString(this.replyUserId);
        dest.writeInt(this.status);
        dest.writeInt(this.type);
        dest.writeString(this.updateTime);
        dest.writeString(this.userId);
        // Parcel has no plain boolean write here, so the flag goes out as a byte of 1 or 0.
        dest.writeByte(this.isOpen ? (byte) 1 : (byte) 0);
    }

    /**
     * Leaves every field at its Java default: null strings, 0 counts and isOpen false.
     */
    public CommentBean() {
    }

    /**
     * Reads in the same order writeToParcel wrote; a string written as null comes back as null.
     */
    public CommentBean(Parcel in) {
        this.articleId = in.readInt();
        this.articleType = in.readInt();
        this.avatar = in.readString();
        this.content = in.readString();
        this.createTime = in.readString();
        this.id = in.readInt();
        this.likeCount = in.readInt();
        this.likeStatus = in.readInt();
        this.nickname = in.readString();
        this.pid = in.readInt();
        this.replyAvatar = in.readString();
        this.replyCount = in.readInt();
        this.replyNickname = in.readString();
        this.replyUserId = in.readString();
        this.status = in.readInt();
        this.type = in.readInt();
        this.updateTime = in.readString();
        this.userId = in.readString();
        // Any nonzero byte reads back as true, matching the 1 or 0 written above.
        this.isOpen = in.readByte() != 0;
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild beans from a Parcel, so it
     * must stay public, static and named this way.
     */
    public static final Parcelable.Creator<CommentBean> CREATOR = new Parcelable.Creator<CommentBean>() {
        @Override
        public CommentBean createFromParcel(Parcel source) {
            return new CommentBean(source);
        }

        @Override
        public CommentBean[] newArray(int size) {
            // Returns an array of nulls of the requested size; the platform fills it in.
            return new CommentBean[size];
        }
    };
}
