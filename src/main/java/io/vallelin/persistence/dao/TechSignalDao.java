package io.vallelin.persistence.dao;

import io.vallelin.persistence.entity.XTechSignalEntity;

import java.util.List;

/**
 * Contract for inserting, deleting, pruning by time, and counting or listing `tech_signal`
 * entities by their `loc_at` value.
 */
public interface TechSignalDao {

    void insert(List<XTechSignalEntity> signalEntityList);

    void delete(List<XTechSignalEntity> signalEntityList);

    void deleteOlderThan(long olderThanTime);

    int countByLocAt(long holderThanTime);

    List<XTechSignalEntity> getByLocAt(long locAt, int aLimit);
}
