package io.vallelin.persistence.dao;

import io.vallelin.persistence.entity.LocationEntity;

import java.util.List;

/**
 * Access to the visual_locx table; LocationDaoImpl is the implementation.
 */
public interface EventDao {
    void insert(List<LocationEntity> locationList);
}
