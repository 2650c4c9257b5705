-- Schema of the language database the app ships (assets/databases/prestashopgeneric_mobile_app.db);
-- SQLiteAssetHelper copies it on first use. The store's texts fill it at run time.
CREATE TABLE language_details (id_lang TEXT, iso_code TEXT, translated_text TEXT);
PRAGMA user_version = 3;
