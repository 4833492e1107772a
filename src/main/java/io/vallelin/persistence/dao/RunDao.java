package io.vallelin.persistence.dao;

import io.vallelin.persistence.entity.LocXEntity;

import java.util.List;

/**
 * Access to the locx table; LocationDao is the implementation.
 */
public interface RunDao {
    void insertAll(List<LocXEntity> locXEntities);

    void insert(LocXEntity locXEntity);

    void deleteAll(List<LocXEntity> locXEntities);

    int deleteOlderThan(long tt);

    int countByTechSignalsSent(boolean allTechSignalsSent);

    LocXEntity getByLocAt(long tt);

    LocXEntity getLatest();

    List<LocXEntity> getLatestByTechSignalsSent(int limit, boolean allTechSignalsSent);
}
