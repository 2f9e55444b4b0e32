package app.reader.data.remote.contract;

/**
 * This interface has no members, so implementing it adds no methods.
 */
public interface VersionContract {}
