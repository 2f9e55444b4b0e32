package app.readbook.repo.remote.model;

/**
 * This interface has no members, so implementing it adds no methods.
 */
public interface TreasureModel {}
