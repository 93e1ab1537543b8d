// Stands in for the alipay SDK's bundled JSON array org.json.alipay.a_2 (the alipay SDK is not served here).
package org.json.alipay;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    private final List<Object> values;

    public a_2(List<?> values) {
        this.values = new ArrayList<>(values);
    }

    public int a() {
        return values.size();
    }

    public Object a(int index) {
        return values.get(index);
    }
}
