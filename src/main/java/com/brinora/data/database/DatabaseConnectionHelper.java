package com.brinora.data.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brinora.utils.Constants;

/**
 * The app's database: Login_Details holds the signed-in account (Matriid, the sign-in token the
 * backend issued in Password, Community_Id), Registration_Details the values of a registration in
 * progress, a row per field.
 */
public class DatabaseConnectionHelper extends SQLiteOpenHelper {
    private static final String NAME = "brinora.db";
    private static final int VERSION = 1;
    private SQLiteDatabase database;

    public DatabaseConnectionHelper(Context context) {
        super(context, NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE Login_Details (Matriid TEXT, Password TEXT, Community_Id TEXT)");
        db.execSQL("CREATE TABLE Registration_Details (Field TEXT PRIMARY KEY, Value TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void openDB() {
        database = getWritableDatabase();
    }

    public void closeDB() {
        close();
        database = null;
    }

    private SQLiteDatabase db() {
        if (database == null || !database.isOpen()) {
            openDB();
        }
        return database;
    }

    /** Forgets the stored account; with withRegistration, a registration in progress too. */
    public void delete(boolean withRegistration) {
        db().delete("Login_Details", null, null);
        if (withRegistration) {
            db().delete("Registration_Details", null, null);
        }
    }

    public void deleteReg(Context context) {
        db().delete("Registration_Details", null, null);
    }

    /** Keeps the registration values picked so far (Constants.reg*). */
    public void insertRegValues() {
        String[][] fields = {
                {"Name", Constants.regName}, {"Gender", Constants.regGender}, {"DOB", Constants.regDOB},
                {"Email", Constants.regEmail}, {"Mobile", Constants.regMobileNumber}, {"CountryCode", Constants.regCountryCode},
                {"Community_Id", Constants.regCommunityKey}, {"ProfileCreatedBy", Constants.regProfileCreatedByKey},
                {"MotherTongue", Constants.regMotherTongueKey}, {"Religion", Constants.regReligionKey},
                {"Denomination", Constants.regDenominationKey}, {"Caste", Constants.regCasteKey},
                {"SubCaste", Constants.regSubCasteKey}, {"MaritalStatus", Constants.regMaritalStatusKey},
                {"Country", Constants.regCountryKey}, {"State", Constants.regStateKey}, {"City", Constants.regCityKey}};
        for (String[] field : fields) {
            ContentValues row = new ContentValues();
            row.put("Field", field[0]);
            row.put("Value", field[1]);
            db().insertWithOnConflict("Registration_Details", null, row, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }
}
