package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import backend.BackendServer.Call;
import backend.BackendServer.Refused;

/**
 * The backend stand-in's Pay Just (BNPL) catalogue: the sub-categories and brands that have Pay Just
 * products, the products of a brand in a sub-category, and a product's SKUs.
 */
final class PayJustEndpoints {

    private final BackendServer backend;

    private PayJustEndpoints(BackendServer backend) {
        this.backend = backend;
    }

    static void register(BackendServer backend) {
        PayJustEndpoints endpoints = new PayJustEndpoints(backend);
        backend.route("POST", "bnpl/getProductSubcategoryList", endpoints::subcategories);
        backend.route("POST", "bnpl/getBrandList", endpoints::brands);
        backend.route("POST", "bnpl/getProductList", endpoints::products);
        backend.route("POST", "bnpl/getSKUList", endpoints::skus);
    }

    /** True when a Pay Just product has this value under the field. */
    private boolean sold(String field, JsonElement value) {
        for (JsonElement product : backend.list("payJustProducts")) {
            if (product.getAsJsonObject().get(field).equals(value)) return true;
        }
        return false;
    }

    private JsonElement subcategories(Call call) throws Refused {
        backend.sessionUser(call);
        JsonArray list = new JsonArray();
        for (JsonElement element : backend.list("subcategories")) {
            JsonObject subcategory = element.getAsJsonObject();
            if (!sold("productSubCategoryID", subcategory.get("ProductSubCategoryID"))) continue;
            JsonObject item = new JsonObject();
            item.add("productSubCategoryID", subcategory.get("ProductSubCategoryID"));
            item.add("productSubCategory", subcategory.get("ProductSubCategory"));
            list.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("productSubCategoryList", list);
        return answer;
    }

    private JsonElement brands(Call call) throws Refused {
        backend.sessionUser(call);
        JsonArray list = new JsonArray();
        for (JsonElement element : backend.list("brands")) {
            JsonObject brand = element.getAsJsonObject();
            if (!sold("brandID", brand.get("BrandID"))) continue;
            JsonObject item = new JsonObject();
            item.add("brandID", brand.get("BrandID"));
            item.add("brandName", brand.get("BrandName"));
            list.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("brandList", list);
        return answer;
    }

    private JsonElement products(Call call) throws Refused {
        backend.sessionUser(call);
        JsonArray list = new JsonArray();
        for (JsonElement element : backend.list("payJustProducts")) {
            JsonObject product = element.getAsJsonObject();
            if (product.get("brandID").getAsLong() == call.number("brandID")
                    && product.get("productSubCategoryID").getAsLong() == call.number("productSubCategoryID")) {
                list.add(product.deepCopy());
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("productList", list);
        return answer;
    }

    private JsonElement skus(Call call) throws Refused {
        backend.sessionUser(call);
        JsonArray list = new JsonArray();
        for (JsonElement sku : backend.list("payJustSkus")) {
            if (sku.getAsJsonObject().get("productID").getAsLong() == call.number("productID")) list.add(sku.deepCopy());
        }
        JsonObject answer = new JsonObject();
        answer.add("skuList", list);
        return answer;
    }
}
