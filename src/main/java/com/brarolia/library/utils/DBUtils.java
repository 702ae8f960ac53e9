/*
 * The store of lock keys, looked up by lock MAC. BleService calls getLocalKeyByMac for each scan
 * result to decide whether the found device is reported.
 */
package com.brarolia.library.utils;

import com.brarolia.library.module.LocalKey;

import java.util.ArrayList;
import java.util.List;

/**
 * The local store of lock keys (see DoorKeyImpl).
 */
public interface DBUtils {
    long insert(LocalKey doorKey);

    int delete(String mac);

    int clear();

    int updateLocalKey(LocalKey doorKey);

    void updateAll(List<LocalKey> localKeyList);

    ArrayList<LocalKey> getAllLocalKeys();

    LocalKey getLocalKeyByMac(String mac);

    boolean isContainByMac(String mac);

    void deleteAll();

    long replace(LocalKey doorKey);
}
