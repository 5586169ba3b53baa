package com.solvevio.www.utils;

import com.solvevio.www.models.response.CategoriesResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Two mutable static lists of CategoriesResponse that start empty and are shared by all code in
 * the process.
 */
public class StaticFactory {

    public static List<CategoriesResponse> foodCategories = new ArrayList<>();
    public static List<CategoriesResponse> storeCategories = new ArrayList<>();

}
