package core2.maz.com.core2.data.api.responsemodel;

/**
 * A story of a module of a modular section: "2up" shows it with its pair, "news" as its summary.
 */
public class StoryResponseModel extends ItemResponseModel {

    private String aType;
    private boolean inIssue;
    private String byLine;
    private String tagLabel;
    private ArticleCoverModel titleCover;
    private ArticleCoverModel summaryCover;
    private StoryResponseModel pair;

    public boolean isInIssue() {
        return inIssue;
    }

    public String getByLine() {
        return byLine;
    }

    public String getTagLabel() {
        return tagLabel;
    }

    public ArticleCoverModel getTitleCover() {
        return titleCover;
    }

    public ArticleCoverModel getSummaryCover() {
        return summaryCover;
    }

    public StoryResponseModel getPair() {
        return pair;
    }

    public String getaType() {
        return aType;
    }
}
