/*
 * Plain data holder for one CATEGORY row, filled and written by CategoryDao in the column order it
 * declares.
 */
package com.lansano.bible.dao;

/**
 * Entity mapped to table CATEGORY.
 */
public class Category {

    /**
     * Row key (_id); null until inserted, after which CategoryDao sets it to the new row id.
     * Subcategory.getCategory loads a Category by this key.
     */
    private Long id;
    private Long category_id;
    private Long cgroup_id;
    private String cgroup_name;
    private Long cchild_id;
    /**
     * AcMain shows this as the list label for the category.
     */
    private String cchild_name;

    public Category() {
    }

    public Category(Long id, Long category_id, Long cgroup_id, String cgroup_name, Long cchild_id, String cchild_name) {
        this.id = id;
        this.category_id = category_id;
        this.cgroup_id = cgroup_id;
        this.cgroup_name = cgroup_name;
        this.cchild_id = cchild_id;
        this.cchild_name = cchild_name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCategory_id() {
        return category_id;
    }

    public void setCategory_id(Long category_id) {
        this.category_id = category_id;
    }

    public Long getCgroup_id() {
        return cgroup_id;
    }

    public void setCgroup_id(Long cgroup_id) {
        this.cgroup_id = cgroup_id;
    }

    public String getCgroup_name() {
        return cgroup_name;
    }

    public void setCgroup_name(String cgroup_name) {
        this.cgroup_name = cgroup_name;
    }

    public Long getCchild_id() {
        return cchild_id;
    }

    public void setCchild_id(Long cchild_id) {
        this.cchild_id = cchild_id;
    }

    public String getCchild_name() {
        return cchild_name;
    }

    public void setCchild_name(String cchild_name) {
        this.cchild_name = cchild_name;
    }

}
