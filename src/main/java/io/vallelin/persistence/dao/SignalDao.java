package io.vallelin.persistence.dao;

/**
 * A DAO of AppDatabase that no code of the SDK queries.
 */
public interface SignalDao {
}
