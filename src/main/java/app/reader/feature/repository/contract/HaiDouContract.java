package app.reader.feature.repository.contract;

/**
 * This interface has no members, so implementing it adds no methods.
 */
public interface HaiDouContract {}
