/*
 * Fetches city entries from core/countries/ as CityEntity objects and offers two lookups over the
 * loaded list: all names in list order, and one entry by code.
 */
package prod.lemondev.gralpy.model.datasource;

import prod.lemondev.gralpy.model.base.ListDataSource;
import prod.lemondev.gralpy.model.base.SessionManager;
import prod.lemondev.gralpy.model.entity.CityEntity;

public class CityListDataSource extends ListDataSource {

    public CityListDataSource() {
        super("core/countries/", SessionManager.instance.getRequestQueue(), CityEntity[].class);
    }

    public String[] getCountries() {
        String[] countries = new String[getItemsCount()];
        for (int i = 0; i < getItemsCount(); i++) {
            CityEntity cityEntity = (CityEntity)getItemAtPos(i);
            countries[i] = cityEntity.getName();
        }
        return countries;
    }

    /**
     * A linear scan that returns the first entity whose code equals the argument; with duplicate
     * codes the later ones are never reached, and null means no match.
     */
    public CityEntity getCityForCode(String code) {
        for (Object item : getItemsList()) {
            CityEntity cityEntity = (CityEntity)item;
            if (cityEntity.getCode().equals(code)) {
                return cityEntity;
            }
        }
        return null;
    }
}
