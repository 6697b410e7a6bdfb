package com.cydenex.utility;

import io.realm.RealmObject;
import io.realm.RealmResults;

/**
 * 查詢結果筆數:
 * realmResults == 0 表示DB出錯 ,直接Exception
 * realmResults == 1 表示DB正常
 * realmResults > 1 表示資料有誤
 */
public class RealmUtils {

    /**
     * true = 剛好一筆資料, false = 不只一筆資料
     * 無資料, 或有錯誤訊息且不只一筆資料時丟出 RuntimeException
     */
    public static boolean checkSingleResult(RealmResults<? extends RealmObject> realmResults, String checkErrorMsg){
        boolean hasResult = true;
        if(realmResults.size() != 1) hasResult = false;

        if(realmResults.size() == 0) throw new RuntimeException("realmResults == 0"); // DB資料有錯誤發生 不可恢復的錯誤

        if(!checkErrorMsg.isEmpty() && !hasResult) throw new RuntimeException(checkErrorMsg); // DB資料有錯誤發生 不可恢復的錯誤

        return hasResult;
    }

    /**
     * Null counts as empty here, unlike in checkSingleResult.
     */
    public static boolean isEmptyOrNull(RealmResults<? extends RealmObject> realmResults){
        boolean isEmpty = false;
        if(realmResults == null || realmResults.size() == 0) isEmpty = true;
        return isEmpty;
    }

}
