/*
 * Realm library module that limits the database schema to the four listed model classes: Doc,
 * User, Featured, Profile.
 */
package com.taltaza.doto.db;

import com.taltaza.doto.model.table.Doc;
import com.taltaza.doto.model.table.Featured;
import com.taltaza.doto.model.table.Profile;
import com.taltaza.doto.model.table.User;

import io.realm.annotations.RealmModule;

@RealmModule(library = true, classes = {Doc.class, User.class, Featured.class, Profile.class})
public class DuotuModule {
}
