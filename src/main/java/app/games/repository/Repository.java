/*
 * Marker interface with no methods, implemented by DashboardRepository.
 */
package app.games.repository;

public interface Repository {
}
