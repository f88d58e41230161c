package com.daldaro.types.digiglass.core;

import com.daldaro.types.digiglass.common.BaseResponse;

import java.io.Serializable;

/**
 * How guests register this device at the property: by PIN only, or by up to five personal fields.
 */
public class GetRegisterOptionsResponse extends BaseResponse
{
    private static final long serialVersionUID = 1L;

    public Options RegisterOptions = new Options();

    /**
     * RegisterTypesEnabled: 0 PIN entry only, 1 personal fields only, other values both. A field
     * whose type is 0 is not shown; the other types are 1 room number, 2, 3, 4 and 9 a date,
     * 5 first name, 6 last name, 7 folio number and 8 booking id.
     */
    public static class Options implements Serializable
    {
        private static final long serialVersionUID = 1L;

        public int RegisterTypesEnabled;
        public int Field1Type;
        public String Field1Label;
        public int Field2Type;
        public String Field2Label;
        public int Field3Type;
        public String Field3Label;
        public int Field4Type;
        public String Field4Label;
        public int Field5Type;
        public String Field5Label;
    }
}
