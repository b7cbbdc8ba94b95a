/*
 * Holds a list of Gro items next to whatever BaseEntity carries. The list is kept by reference and
 * stays null until setItems is called.
 */
package com.bellerel.mk.second.servermode.author.login;

import com.bellerel.mk.general.base.BaseEntity;

import java.util.List;

public class EntityGros extends BaseEntity {

    private List<Gro> items;

    /**
     * @return items
     */
    public List<Gro> getItems() {
        return items;
    }

    /**
     * @param items
     */
    public void setItems(List<Gro> items) {
        this.items = items;
    }

}
