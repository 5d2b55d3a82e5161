/*
 * Three nested levels, a country holding provinces and each province holding cities, each level
 * with an id and a name. The types only hold data and expose getters, with no setters or logic.
 */
package com.peldelia.moonochina.common.bean;

import java.util.List;

/**
 * One country of the region list (assets city.json), with its provinces and their cities.
 */
public class CountryBean {

    public int id;
    public String name;
    public List<ProvincesBean> provinces;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<ProvincesBean> getProvinces() {
        return provinces;
    }

    /**
     * Static nesting means a province needs no enclosing country instance to exist, and the same
     * holds for a city.
     */
    public static class ProvincesBean {

        public int id;
        public String name;
        public List<CitysBean> citys;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<CitysBean> getCitys() {
            return citys;
        }

        public static class CitysBean {

            public int id;
            public String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
