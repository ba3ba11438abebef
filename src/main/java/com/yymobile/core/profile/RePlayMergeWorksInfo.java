package com.yymobile.core.profile;

/** A card that stands for all the replays kept for one reason (storeReason); it opens the works detail. */
public class RePlayMergeWorksInfo extends WorksInfo {

    public String imageUrl = "";
    /** The reason's flag: 256 陪我, 512 / 1024 / 2048 scored shows. */
    public String storeReason = "";
    /** The best score among the merged shows. */
    public int maxScore;

    public RePlayMergeWorksInfo() {
        // Same worksType "0" as RePlayWorksInfo, so worksType alone doesn't tell a merged card
        // from a single replay.
        worksType = "0";
    }

    /** The card's title for the reason's flag. */
    public static String getWorksTypeString(String storeReason) {
        if (storeReason == null) {
            return "";
        }
        // Matches whole strings only: "256" gives 陪我, but a combined flag such as "768" (256 +
        // 512) falls to the default.
        switch (storeReason) {
            case "256":
                return "陪我";
            case "512":
                return "唱歌PK";
            case "1024":
                return "吃货脸萌";
            case "2048":
                return "才艺PK";
            default:
                return "回放合集";
        }
    }
}
