package com.elmedor;

public class DataRequest extends NamedItem2 {
    private DataSource source;

    public DataRequest(DataRequestData dataRequestData, String body, NamedItemState namedItemState) {
        super(body, dataRequestData.getName(), dataRequestData.getValue(), namedItemState);
        this.source = dataRequestData.getSource();
    }

    /**
     * Here body fills the first super argument, as in the other constructor. Name and value are
     * null.
     */
    public DataRequest(DataSource source, String body, NamedItemState namedItemState) {
        super(body, null, null, namedItemState);
        this.source = source;
    }

    public DataSource getSource() {
        return this.source;
    }
}
