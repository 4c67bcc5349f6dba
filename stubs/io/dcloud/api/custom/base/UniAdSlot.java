package io.dcloud.api.custom.base;

/**
 * Stand-in for the host ad SDK: the ad slot that the host asks a loader to fill; sizes in px.
 */
public class UniAdSlot {
    private String slotId;
    private int width;
    private int height;
    private String userId;
    private String extra;

    public String getSlotId() {
        return slotId;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
