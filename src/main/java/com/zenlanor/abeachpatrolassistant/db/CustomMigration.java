/*
 * Realm migration hook that fetches the schema and returns without changing it, whatever the old
 * and new versions are.
 */
package com.zenlanor.abeachpatrolassistant.db;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;
import io.realm.RealmSchema;

public class CustomMigration implements RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        RealmSchema schema = realm.getSchema();
    }


}
