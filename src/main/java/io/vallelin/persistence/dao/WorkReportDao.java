package io.vallelin.persistence.dao;

import io.vallelin.persistence.entity.WorkReportEntity;

import java.util.List;

/**
 * Contract for saving tagged time entries, querying them by tag and time, and pruning old ones.
 */
public interface WorkReportDao {

    void insert(WorkReportEntity workReportEntity);

    List<WorkReportEntity> getByTagInRange(String aTag, long startTime, long endTime, long aLimit);

    WorkReportEntity getLatestByTag(String aTag);

    int deleteOlderThan(long olderThanTime);
}
