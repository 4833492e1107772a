package io.vallelin.persistence.entity;

/**
 * One run of a tagged job (work_report table), used to cap how often a scan may run.
 */
public class WorkReportEntity {

    public int id;
    public long time;
    public String tag;

    public WorkReportEntity() {
    }

    public WorkReportEntity(long time, String tag) {
        this.time = time;
        this.tag = tag;
    }
}
