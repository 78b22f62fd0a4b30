/*
 * Holds one chapter row; the id is written with setChapterId and read back only through getNumber.
 */
package model;

/**
 * One row of LI_Chapter. number and name share the ChapterID and ChapterName fields.
 */
public class Chapter {

    // LI_Chapter columns
    private int chapterId;
    private String chapterName = "";

    // ChapterID
    public void setChapterId(int chapterId) {
        // There is no getChapterId; readers use getNumber.
        this.chapterId = chapterId;
    }

    public int getNumber() {
        return chapterId;
    }

    // ChapterName
    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getName() {
        return chapterName;
    }
}
