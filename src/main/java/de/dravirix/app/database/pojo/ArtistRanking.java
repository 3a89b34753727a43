/*
 * ORMLite entity holding an artist name and a title count. Equality and hashing use only the name,
 * so in a set or map a ranking stands for its artist, whatever its id or count.
 */
package de.dravirix.app.database.pojo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Objects;

/**
 * The number of titles of an artist in the device's music library, as last exported. Two
 * rankings are equal when they name the same artist.
 */
@DatabaseTable
public class ArtistRanking {

	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField
	private String artistName;
	/**
	 * An Integer, so the column can hold NULL; incrementTitleCount treats NULL as zero.
	 */
	@DatabaseField
	private Integer titleCount;

	/**
	 * ORMLite needs this constructor to build rows from query results.
	 */
	public ArtistRanking() {
	}

	public ArtistRanking(String artistName, Integer titleCount) {
		this.artistName = artistName;
		this.titleCount = titleCount;
	}

	public String getArtistName() {
		return artistName;
	}

	public Integer getTitleCount() {
		return titleCount;
	}

	public void incrementTitleCount() {
		// A null count becomes 1 and any other count goes up by one, so 4 becomes 5.
		titleCount = titleCount == null ? 1 : titleCount + 1;
	}

	@Override
	public boolean equals(Object o) {
		// id and titleCount are ignored, so two rows for the same artist compare equal, and
		// hashCode below follows the same rule.
		return this == o || (o instanceof ArtistRanking && Objects.equals(artistName, ((ArtistRanking) o).artistName));
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(artistName);
	}

	@Override
	public String toString() {
		return "ArtistRanking{" + artistName + ":" + titleCount + "}";
	}
}
