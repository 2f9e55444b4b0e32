package app.remote.api.contract;

/**
 * This interface has no members, so implementing it adds no methods.
 */
public interface WithdrawContract {}
