/*
 * Imports points from a SQLite database file into FavoritesService. syncFromMib finds the file
 * under the app files path and runs one query that assembles each point from several moca_mib rows
 * sharing a parent_id. It hands every row to routeMibPoint, which builds a FavoritePlace and picks
 * setHome, setWork or update by the point's id. Each Single is awaited before the next row, and
 * together their outcomes decide whether the file is deleted.
 */
package com.sysator.common.services.favorites;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.sysator.common.services.aj.AppEnvironment;
import com.sysator.common.services.model.GeoPoint;
import com.sysator.common.services.model.PlaceSource;
import com.sysator.common.services.model.PlaceType;
import com.sysator.reactive.rxutils.RxBridge;
import com.sysator.reactive.rxutils.RxUtils;

import io.reactivex.Single;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MibFavoritesSync {
	private final FavoritesService favorites;
	private final AppEnvironment storage;

	public MibFavoritesSync(final FavoritesService favorites, final AppEnvironment storage) {
		this.favorites = favorites;
		this.storage = storage;
	}

	/**
	 * Does nothing if the database file is absent; after a full pass with every save succeeding the file is deleted, so the
	 * import runs only once per file.
	 */
	public void syncFromMib() {
		final String mibDb = storage.filesPath(null) + "/mib/rw_mib_sync.db";
		final File file = new File(mibDb);
		// isFile is also false when a directory sits at that path, and such a directory is left
		// alone.
		if (!file.isFile())
			return;

		final SQLiteDatabase db = SQLiteDatabase.openDatabase(mibDb, null, SQLiteDatabase.OPEN_READONLY);

		// Inner joins mean a parent_id that lacks any one of the nine values yields no row.
		// Because t covers every moca_mib row, each parent repeats, and distinct collapses the
		// copies.
		final String sql = "select distinct\n" +
			"\tiden.value,\n" +
			"\tname.value,\n" +
			"\tlon.value, \n" +
			"\tlat.value, \n" +
			"\taddress.value,\n" +
			"\tdes.value, \n" +
			"\twebs.value,\n" +
			"\ttels.value, \n" +
			"\tmail.value\n" +
			"from moca_mib t\n" +
			"join (select parent_id, value from moca_mib where perpetual_id = 191) as name on name.parent_id = t.parent_id\n" +
			"join (select parent_id, value from moca_mib where perpetual_id = 196) as webs on webs.parent_id = t.parent_id\n" +
			"join (select parent_id, value from moca_mib where perpetual_id = 198) as tels on tels.parent_id = t.parent_id\n" +
			"join (select parent_id, value from moca_mib where perpetual_id = 195) as lon on lon.parent_id = t.parent_id\n" +
			"join (select parent_id, value from moca_mib where perpetual_id = 194) as lat on lat.parent_id = t.parent_id\n" +
			"join (select parent_id, value from moca_mib where perpetual_id = 192) as des on des.parent_id = t.parent_id\n" +
			"join (select parent_id, value from moca_mib where perpetual_id = 190) as iden on iden.parent_id = t.parent_id\n" +
			"join (select parent_id, value from moca_mib where perpetual_id = 193) as address on address.parent_id = t.parent_id\n" +
			"join (select parent_id, value from moca_mib where perpetual_id = 197) as mail on mail.parent_id = t.parent_id";

		final Cursor cursor;
		try {
			cursor = db.rawQuery(sql, null);
		} catch (RuntimeException e) {
			// Closing before rethrowing keeps a failed query from leaving the database open.
			db.close();
			throw e;
		}
		if (cursor != null) {
			boolean allSaved = true;
			// On an empty result the cursor is already after last, so the loop never runs,
			// allSaved stays true and the file is deleted.
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				final String mibId = cursor.getString(0);
				final String name = cursor.getString(1);
				final float lon = cursor.getFloat(2);
				final float lat = cursor.getFloat(3);
				// Rows with lon or lat above 1000000 are skipped without clearing allSaved, so
				// they never keep the file from being deleted. Values are read as floats, and
				// negative ones are not filtered.
				if (lon > 1000000 || lat > 1000000) {
					cursor.moveToNext();
					continue;
				}
				final String address = cursor.getString(4);
				final String des = cursor.getString(5);
				final String webs = cursor.getString(6);
				final String tels = cursor.getString(7);
				final String mail = cursor.getString(8);

				try {
					final Single<FavoritePlace> task = routeMibPoint(mibId, name, lon, lat, address, des, webs, tels, mail);
					// Blocks until each save finishes, so points are written one by one in cursor
					// order; a failed save yields null.
					if (RxUtils.awaitSingleOrNull(RxBridge.toV1Single(task)) == null)
						allSaved = false;
				} catch (Throwable ignored) {
					// Any exception counts as a failed save, but the loop still goes on to the
					// next row.
					allSaved = false;
				}

				cursor.moveToNext();
			}
			cursor.close();
			db.close();
			// Deleted only when the cursor was non-null and every save succeeded; otherwise the
			// file stays for the next run.
			if (allSaved)
				new File(mibDb).delete();
		} else {
			db.close();
		}
	}

	private Single<FavoritePlace> routeMibPoint(final String mibId, final String name, final float lon, final float lat,
	                                            final String address, final String des, final String webs, final String tels, final String mail) {
		// Home and work points keep only coordinates and address, dropping name, description and
		// contact lists. They go to setHome or setWork while still built with PointType NORMAL.
		if ("HomePoint".equals(mibId)) {
			final FavoritePlace home = buildFavorite(mibId, null, lon, lat, address, null, null, null, null);
			return favorites.setHome(home);
		} else if ("WorkPoint".equals(mibId)) {
			final FavoritePlace work = buildFavorite(mibId, null, lon, lat, address, null, null, null, null);
			return favorites.setWork(work);
		} else {
			// A null or empty string becomes an empty list; any other string becomes one unsplit
			// element.
			final List<String> phones = TextUtils.isEmpty(tels) ? new ArrayList<>() : Arrays.asList(tels);
			final List<String> web = TextUtils.isEmpty(webs) ? new ArrayList<>() : Arrays.asList(webs);
			final List<String> mails = TextUtils.isEmpty(mail) ? new ArrayList<>() : Arrays.asList(mail);
			final FavoritePlace favorite = buildFavorite(mibId, name, lon, lat, address, des, phones, web, mails);
			return favorites.update(favorite);
		}
	}

	private FavoritePlace buildFavorite(final String mibId, final String name, final float lon, final float lat, final String address, final String des, final List<String> tels, final List<String> webs, final List<String> mails) {
		// The mapping is positional: name fills both description and displayAddress, address fills
		// both city and region, and des becomes category. lon is passed before lat, and kind and
		// source are UNKNOWN.
		return new FavoritePlace(mibId, null, PlaceSource.UNKNOWN, FavoritePlace.PointType.NORMAL, new GeoPoint(lon, lat), null, name, name, null, null, null,
			address, address, des, tels, webs, mails, PlaceType.UNKNOWN, null, false, null, null, null);
	}
}
