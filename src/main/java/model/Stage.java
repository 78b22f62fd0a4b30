/*
 * Holds one stage row as two plain fields with no checks; whichever of the paired setters runs
 * last decides the value that both matching getters return.
 */
package model;

/**
 * One row of MST_Stage. id and name share the StageID and StageName fields.
 */
public class Stage {

    // MST_Stage columns
    private int stageId;
    /**
     * Starts empty, so an unfilled Stage has name "" and id 0.
     */
    private String stageName = "";

    // StageID
    public int getStageId() {
        return stageId;
    }

    public void setStageId(int stageId) {
        this.stageId = stageId;
    }

    public int getId() {
        return stageId;
    }

    public void setId(int id) {
        this.stageId = id;
    }

    // StageName
    public String getStageName() {
        return stageName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public String getName() {
        return stageName;
    }

    public void setName(String name) {
        this.stageName = name;
    }
}
