package com.solvevio.www.models.response.storeCartDetail;

/**
 * The store cart's delivery address, with the same keys as the food cart's.
 */
public class DeliveryAddress extends com.solvevio.www.models.response.foodCartDetail.DeliveryAddress {
}
