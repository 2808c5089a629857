package com.elmedor;

public class DataRequest extends NamedItem2 {
    private DataSource source;

    public DataRequest(DataRequestData dataRequestData, String body, NamedItemState namedItemState) {
        super(body, dataRequestData.getName(), dataRequestData.getValue(), namedItemState);
        this.source = dataRequestData.getSource();
    }

    /**
     * Here body fills the third super argument, the slot the other constructor fills with the
     * data's value. Name and the first argument are null.
     */
    public DataRequest(DataSource source, String body, NamedItemState namedItemState) {
        super(null, null, body, namedItemState);
        this.source = source;
    }

    public DataSource getSource() {
        return this.source;
    }
}
