/*
 * Binds a list of tickets to rows that show the ticket number, the total pax and the time, and
 * each row has a reprint button. setTicketList swaps the list and redraws every row, and a null
 * list shows no rows. A tap on a row's button passes that row's ticket number to the listener
 * given to setClickListener; until one is set, taps do nothing.
 */
package com.example.getpasspos.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.getpasspos.Infrastructure.GetPassPOSApp;
import com.example.getpasspos.Infrastructure.TicketListAllData;
import com.example.getpasspos.R;
import com.example.getpasspos.services.ItemClickListener;

import java.util.List;

public class ListDataAdapter extends RecyclerView.Adapter<ListDataAdapter.ViewHolder>
{
    /**
     * Holds the ticket number of the latest reprint tap; each tap overwrites it just before the
     * listener is called.
     */
    private String TicketNumberData;
    private Context context;
    private ItemClickListener clickListener;
    protected GetPassPOSApp application;
    List<TicketListAllData> ticketList;

    public ListDataAdapter(Context context, List<TicketListAllData> ticketList)
    {
        this.ticketList = ticketList;
        this.context = context;
    }

    /**
     * Keeps the given list reference, and notifyDataSetChanged rebinds every row rather than
     * working out which ones changed.
     */
    public void setTicketList(List<TicketListAllData> ticketListData) {
        this.ticketList = ticketListData;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public ListDataAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_item_data,viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never asked to index into it.
        if (ticketList!= null)
        {
            return ticketList.size();
        }else
            return 0;

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i)
    {
        // toString is called on each value, so the ticket number, pax and time must all be
        // non-null.
        viewHolder.TicketNumber.setText(ticketList.get(i).getTicketNo().toString());
        viewHolder.PAX.setText(ticketList.get(i).getTotalPax().toString());
        // A time of 10:30 is shown as "( 10:30 )".
        viewHolder.TIME.setText("( "+ ticketList.get(i).getTime().toString()+" )");
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView TicketNumber,PAX,TIME;
        Button RePrint;
        /**
         * Looks up the row's views once per holder and attaches one click handler, which then
         * serves whichever row the holder is bound to.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            TicketNumber=itemView.findViewById(R.id.ticketNumberList);
            PAX=itemView.findViewById(R.id.totalPaxList);
            TIME=itemView.findViewById(R.id.ticketTimeList);
            RePrint=itemView.findViewById(R.id.PrintButton);
            RePrint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // The ticket is looked up at click time from the holder's current position,
                    // because recycled holders move between rows. A holder being replaced or
                    // removed has no position, and its click does nothing.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    TicketNumberData = ticketList.get(position).getTicketNo();
                     if (clickListener != null) clickListener.onClick(v,TicketNumberData);

                }
            });
        }
    }
    /**
     * The handler reads this field on every tap, so a listener set after rows exist still takes
     * effect, and null turns taps off.
     */
    public void setClickListener(ItemClickListener itemClickListener){
        this.clickListener = itemClickListener;
    }
}
