// Stand-in for the installer engine: a condition bound to a product bean.
package com.installshield.product;

public abstract class ProductBeanCondition {

    private ProductBean bean;

    public ProductBean getProductBean() {
        return bean;
    }

    public void setProductBean(ProductBean bean) {
        this.bean = bean;
    }

    public abstract boolean evaluateTrueCondition();

    public String defaultName() {
        return getClass().getName();
    }

    public String describe() {
        return defaultName();
    }

    public void build(ProductBuilderSupport support) {
    }
}
