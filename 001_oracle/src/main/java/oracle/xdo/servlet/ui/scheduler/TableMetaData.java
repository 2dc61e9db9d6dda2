/*
 * Holds a data size and a maximum data size for a table, both -1 until their setters run.
 */
package oracle.xdo.servlet.ui.scheduler;

class TableMetaData {
    int dataSize=-1;
    int maxDataSize=-1;

	public void setDataSize(int size){
			this.dataSize = size;
	}
	public int getDataSize(){
			return this.dataSize;
	}

	public void setMaxDataSize(int size){
			this.maxDataSize = size;
	}
	public int getMaxDataSize(){
			return this.maxDataSize;
	}

}
