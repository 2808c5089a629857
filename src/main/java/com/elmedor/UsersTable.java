/*
 * Describes the users database table by its name and its creation SQL.
 */
package com.elmedor;

import android.database.sqlite.SQLiteDatabase;

public class UsersTable implements DatabaseTable {
   @Override
   public String getTableName() {
      return "users";
   }

   @Override
   public String getName() {
      return "UsersTable";
   }

   @Override
   public String getCreateTableSql() {
      // originatorId must be unique and not null, and firstName, userType and encryptVer are also
      // required.
      return "create table users(_id integer primary key autoincrement,originatorId text unique not null,brandId text,description text,firstName text not null,lastName text,nickname text,phoneNumber text,userType integer not null,requestId big int,email text,profileImage text,encryptVer integer not null,coverImage text);";
   }

   @Override
   public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
   }
}
