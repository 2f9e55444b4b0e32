package app.markers;

/**
 * This interface has no members, so implementing it adds no methods.
 */
public interface PdfRepositoryContract {}
