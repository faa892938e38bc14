// Stand-in for the installer engine: what the install of a product action is given.
package com.installshield.product;

public class ProductActionSupport {
}
