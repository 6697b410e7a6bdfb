/*
 * Persists a choice between two sources, hotkey or scene, as a String field. The setter converts
 * the enum constant with toString and the getter converts it back with valueOf.
 */
package com.cydenex.viewmodel.models.device;

import io.realm.RealmObject;
import io.realm.com_cydenex_viewmodel_models_device_PageSettingRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class PageSetting extends RealmObject
        implements com_cydenex_viewmodel_models_device_PageSettingRealmProxyInterface {

    public enum SceneThenPageSource {
        FROM_HOTKEY,
        FROM_SCENE
    }
    private String sceneThenPageSouseisHotkey;

    public PageSetting() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * A null argument throws NullPointerException from toString before anything is stored.
     */
    public void setSceneThenPageSouse(SceneThenPageSource sceneThenPageSouse){
        realmSet$sceneThenPageSouseisHotkey(sceneThenPageSouse.toString());
    }

    /**
     * valueOf throws IllegalArgumentException for a stored name that matches no constant. It
     * throws NullPointerException when nothing was ever set, because a new instance leaves the
     * field null.
     */
    public SceneThenPageSource getSceneThenPageSouse(){
        return SceneThenPageSource.valueOf(realmGet$sceneThenPageSouseisHotkey());
    }

    @Override
    public String realmGet$sceneThenPageSouseisHotkey() {
        return sceneThenPageSouseisHotkey;
    }

    @Override
    public void realmSet$sceneThenPageSouseisHotkey(String sceneThenPageSouseisHotkey) {
        this.sceneThenPageSouseisHotkey = sceneThenPageSouseisHotkey;
    }

}
