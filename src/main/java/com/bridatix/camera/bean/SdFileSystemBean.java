/*
 * Mirrors a nested description of a storage device. The top level holds an id, a boolean result
 * and params; params holds one device, and the device holds a list of partitions. Every class is a
 * plain holder with no logic, so the tree is read by walking
 * getParams().getDevice().getPartitions(), and each step can return null until it is set.
 */
package com.bridatix.camera.bean;

import java.util.List;

public class SdFileSystemBean {

    /**
     * id and result are stored as given; nothing here ties result to whether params is filled in.
     */
    private int id;
    private ParamsBean params;
    private boolean result;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ParamsBean getParams() {
        return params;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    /**
     * Wraps one device rather than a list, so one bean describes a single device.
     */
    public static class ParamsBean {

        private DeviceBean device;

        public DeviceBean getDevice() {
            return device;
        }

        public void setDevice(DeviceBean device) {
            this.device = device;
        }

        public static class DeviceBean {

            /**
             * The field names keep their capitalized form, and any reflection-based mapping sees
             * these exact names, so renaming one changes which key it binds to.
             */
            private String BUS;
            /**
             * Capacity is a long, so values above the int limit of 2147483647 fit without
             * overflow.
             */
            private long Capacity;
            /**
             * LogicNo and PhysicNo are separate ints, and nothing here checks that they agree.
             */
            private int LogicNo;
            private String Media;
            private String Name;
            private int PhysicNo;
            /**
             * State and Media are free strings with no fixed set of values in this code.
             */
            private String State;
            private List<PartitionsBean> Partitions;

            public String getBUS() {
                return BUS;
            }

            public void setBUS(String BUS) {
                this.BUS = BUS;
            }

            public long getCapacity() {
                return Capacity;
            }

            public void setCapacity(long Capacity) {
                this.Capacity = Capacity;
            }

            public int getLogicNo() {
                return LogicNo;
            }

            public void setLogicNo(int LogicNo) {
                this.LogicNo = LogicNo;
            }

            public String getMedia() {
                return Media;
            }

            public void setMedia(String Media) {
                this.Media = Media;
            }

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public int getPhysicNo() {
                return PhysicNo;
            }

            public void setPhysicNo(int PhysicNo) {
                this.PhysicNo = PhysicNo;
            }

            public String getState() {
                return State;
            }

            public void setState(String State) {
                this.State = State;
            }

            public List<PartitionsBean> getPartitions() {
                return Partitions;
            }

            public void setPartitions(List<PartitionsBean> Partitions) {
                this.Partitions = Partitions;
            }

            /**
             * One entry per partition of the device; the list keeps whatever order it was given.
             */
            public static class PartitionsBean {

                private String FileSystem;
                private String MountOn;
                private String Name;
                /**
                 * Start is an int while Total is a long, so a Total above 2147483647 fits but a
                 * Start of that size cannot be held.
                 */
                private int Start;
                private long Total;

                public String getFileSystem() {
                    return FileSystem;
                }

                public void setFileSystem(String FileSystem) {
                    this.FileSystem = FileSystem;
                }

                public String getMountOn() {
                    return MountOn;
                }

                public void setMountOn(String MountOn) {
                    this.MountOn = MountOn;
                }

                public String getName() {
                    return Name;
                }

                public void setName(String Name) {
                    this.Name = Name;
                }

                public int getStart() {
                    return Start;
                }

                public void setStart(int Start) {
                    this.Start = Start;
                }

                public long getTotal() {
                    return Total;
                }

                public void setTotal(long Total) {
                    this.Total = Total;
                }
            }
        }
    }
}
