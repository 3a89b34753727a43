/*
 * Gives access to the ArtistRanking table, with a helper that empties it and a query that lists
 * one row per artist ranked by title count.
 */
package de.dravirix.app.database.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.j256.ormlite.table.TableUtils;

import de.dravirix.app.database.pojo.ArtistRanking;
import de.dravirix.app.utils.Log;

import java.sql.SQLException;
import java.util.ArrayList;

public class ArtistRankingDAO extends BaseDaoImpl<ArtistRanking, Integer> {

	public ArtistRankingDAO(Class<ArtistRanking> dataClass)
			throws SQLException {
		super(dataClass);
	}

	/**
	 * @param dataClass
	 *            The class that will be used with this DAO.
	 */
	public ArtistRankingDAO(ConnectionSource connectionSource,
			Class<ArtistRanking> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	public ArtistRankingDAO(ConnectionSource connectionSource,
			DatabaseTableConfig<ArtistRanking> tableConfig)
			throws SQLException {
		super(connectionSource, tableConfig);

	}

	public boolean clearTable() {
		boolean result = false;
		try {
			// Deletes every row but keeps the table; the method returns false only when ORMLite
			// reports an SQLException.
			TableUtils.clearTable(connectionSource, ArtistRanking.class);
			result = true;
		} catch (SQLException e) {
			Log.e("ArtistRankingDAO", "clearTable", e);
		}
		return result;
	}
	
	public ArrayList<ArtistRanking> getAllArtists() {
		ArrayList<ArtistRanking> rankings = new ArrayList<ArtistRanking>();
		try {
			QueryBuilder<ArtistRanking, Integer> qb = queryBuilder();
			// Rows are grouped by artistName, so each artist appears once, and are sorted by
			// titleCount from highest to lowest.
			qb.groupBy("artistName");
			qb.orderBy("titleCount", false);

			// On an SQLException, the empty list created above is returned, so this method never
			// returns null.
			rankings = (ArrayList<ArtistRanking>) qb.query();

		} catch (SQLException e) {
			Log.e(getClass().getName(), e.getMessage());
		}
		return rankings;
	}
}
